/*
 * Turns HTML strings into plain text or rewritten HTML with jsoup. parse extracts paragraph text,
 * optionally as a title-prefixed line; parseSide recolours elements that carry one of four marker
 * classes; dealZero drops table rows whose numeric cells are all zero. The instance methods are
 * reached through one lazily created instance, while dealZero and main are static, and no state is
 * kept between calls.
 */
package application.util;

import java.io.File;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseHtml {

	private static ParseHtml instance;

	private ParseHtml(){}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ParseHtml getInstance(){
		if(instance==null){
			 instance = new ParseHtml();
		}
		return instance;
	}
	
	/*解析主题*/
		public String parse(String content , String type) {
			
			// type must be non-null, since equals is called on it. For "short", the whole page
			// text is rebuilt as the title, a colon and the text after the title's first
			// occurrence, and then every space is removed. For example, page text "Weekly note
			// body text" with paragraph text "note" gives "note: body text" and then
			// "note:bodytext". Any other type returns only the joined paragraph text.
			String result="";
			if(type.equals("short")){
				Document document = Jsoup.parse(content);
				Elements element = document.getAllElements();
				// Element 0 of getAllElements is the document itself, so this text covers the
				// whole page.
				String text=element.get(0).text();
				String title=document.getElementsByTag("p").text();
				text=title+":"+text.substring(text.indexOf(title)+title.length());
				String temp[]=text.split(" ");
				for(String t:temp){
					result+=t.trim();
				}
			}else{
				Document document = Jsoup.parse(content);
				result=document.getElementsByTag("p").text();
			}
			return result;
		}
	
	
	/**
	 * 处理正文颜色
	 * @param content
	 * @param side
	 * @return
	 */
	public String parseSide(String content ,String side) {
				Document document = Jsoup.parse(content);
				Elements element = document.getAllElements();
				Iterator<Element> it = element.iterator();
				while(it.hasNext()){
					Element ele = it.next();
					// The style attribute is replaced, not merged, so an earlier inline style on a
					// matched element is lost. The return value is the whole re-serialized
					// document.
					if(ele.hasClass("secl")||ele.hasClass("headDiv")||ele.hasClass("task")||ele.hasClass("playcode") ){
						ele.attr("style", "color:"+side);
					}
						
				}
				return document.toString();
			}

	/**
	 * 处理内容为0，不展示行列问题
	 * @param mes
	 * @return
	 */
	public static String dealZero(String mes){
		//解析html
		Document document = Jsoup.parse(mes);
		//获取body标签
		Elements elementsBody = document.getElementsByTag("body");
		// For example, a row with cells "Total", "0", "0" has two zero cells and no non-zero cell,
		// so it is removed. "Total", "0", "3" stays, and a row of text only counts nothing and
		// stays.
		if(elementsBody.size()>0){
			Element ele = elementsBody.get(0);
			Elements elementstable = ele.getElementsByTag("table");
			for (int j = 0; j < elementstable.size(); j++) {
				//循环获取tr标签
				Elements listtr = elementstable.get(j).getElementsByTag("tr");
				//获取tr标签中的td
				for (int k = 0; k < listtr.size(); k++) {
					Element itemtr=listtr.get(k);
					//循环获取td标签
					Elements elementsByTag = itemtr.getElementsByTag("td");
					//定义非空计数器 
					int zearCount=0;
					int numCount=0;
					for (int i = 0; i < elementsByTag.size(); i++) {
						Element itemtd = elementsByTag.get(i);
						// Only the cell's own text is read, so text inside child tags is ignored.
						// Text that Integer.valueOf cannot parse is swallowed by the empty catch
						// and counts neither way.
						if(!StringUtil.isEmpty(itemtd.ownText())){
							try{
							int zero=Integer.valueOf(itemtd.ownText());
							if(zero!=0){
								numCount++;
							}else{
								zearCount++;
							}
							}catch(Exception e){
								
							}
						}
					}
					//for循环结束后判断扫段内容
					if(zearCount+numCount>0 && numCount==0){
						itemtr.remove();
					}
				}
				//循环完成后判断table中中剩余tr的个数
				listtr = elementstable.get(j).getElementsByTag("tr");
				if(listtr.size()==0){
					elementstable.get(j).remove();
				}
			}
		}
		
		return document.toString();
	}
	
	
	/**
	 * Runs dealZero on a local file and prints the resulting HTML.
	 */
	public static void main(String[] args) {
		String mes=FileUtil.getAllStr( new File("D:/bgxt-wxy/历史数据/html/9110_rts_243.html"), true);
		System.out.println(ParseHtml.dealZero(mes));
		
	}
}
