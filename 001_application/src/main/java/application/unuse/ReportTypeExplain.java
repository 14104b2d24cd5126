/*
 * Copies code descriptions from configxml/type_explain.txt into configxml/static_voc_zcqkbg.xml,
 * both under the working directory. main must call prepareData before reWriteXML, because
 * prepareData fills the shared map that reWriteXML reads. reWriteXML sets the ch_name attribute of
 * each matching entry under the Broadcast_Message_Number and Message_Number elements and saves the
 * file over itself.
 */
package application.unuse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class ReportTypeExplain {
    
    /**
     * The JVM's working directory, so both files are found relative to where the program is
     * started.
     */
    public static final String commonPath = System.getProperty("user.dir");
    
    /**
     * Code mapped to its "(code)text" label; a repeated code keeps the later line, and
     * tab-separated columns after the second are ignored.
     */
    public static Map<String,String> map = new HashMap<String,String>();
    
    public static void main(String[] args) {
        prepareData();
        reWriteXML();
    }

    private static void prepareData() {
        BufferedReader fr = null;
        try {
            fr = new BufferedReader(new FileReader(new File(commonPath+"/configxml/type_explain.txt")));
            String lineStr = "";
            while ((lineStr = fr.readLine()) != null) {
                // Each line is "code<TAB>text"; a blank line or one with no tab is skipped,
                // e.g. "12\tAlarm" maps 12 to "(12)Alarm".
                String[] s = lineStr.split("\t");
                if (s.length > 1)
                    map.put(s[0], "("+s[0]+")"+s[1]);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
       
    }

    /**
     * Every child of a matched element needs a value attribute, and a child whose value is a map
     * key also needs ch_name, because both are read without a null check.
     */
    private static void reWriteXML() {
        String path = commonPath+"/configxml/static_voc_zcqkbg.xml";
        try {
            SAXReader reader = new SAXReader();
            Document doc = reader.read(new File(path));
            Element root = doc.getRootElement();
            
            List<Element> list = root.elements();
            for(Element ele : list){
                // Both element names get the same treatment; children of any other root element
                // are left as they are.
                if(ele.getName().trim().equals("Broadcast_Message_Number")){
                    List<Element> brList = ele.elements();
                    for(Element br : brList){
                        Attribute attr = br.attribute("value");
                        String key = attr.getValue();
                        if(map.keySet().contains(key)){
                            br.attribute("ch_name").setValue(map.get(key));
                        }
                    }
                }else if (ele.getName().trim().equals("Message_Number")) {
                    List<Element> brList = ele.elements();
                    for(Element br : brList){
                        Attribute attr = br.attribute("value");
                        String key = attr.getValue();
                        if(map.keySet().contains(key)){
                            br.attribute("ch_name").setValue(map.get(key));
                        }
                    }
                }
            }
            
            // The file is rewritten even when map is empty, in which case no ch_name value
            // changes.
            XMLWriter writer = new XMLWriter(new FileOutputStream(new File(path)));
            writer.write(root);
            writer.close();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
       
    }
}
