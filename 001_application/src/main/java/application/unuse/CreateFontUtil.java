/*
 * Builds AWT fonts, preferring font files in a fonts folder under the working directory and
 * falling back to system fonts. createFont maps the two names in font to their files; any other
 * name goes straight to the Font constructor.
 */
package application.unuse;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @ClassName CreateFontUtil
 * @Description 创建字体样式
 */
public class CreateFontUtil {
	/**
	 * Names that createFont maps to bundled files; they must match the string literals checked
	 * there.
	 */
	public static String font[] = {"微软雅黑", "微软雅黑 Bold"};

	public static Font createFontFromFile(String filename, int fontStyle, int fontSize){
		String path = System.getProperty("user.dir");// 当前运行路径
		// The path is built with backslash separators relative to user.dir, so the bundled files
		// are found only when the program is started from the folder that contains fonts.
		path = path + "\\" + "fonts" + "\\" + filename;
		File fontFile = new File(path);// path为文件路径
		// Stays null, and is returned as null, if the file exists but cannot be read or parsed.
		Font selfFont = null;
		if(fontFile.exists()){
			// 根据文件创建字体对象
	        try {
				// A font created from a file has size 1, so deriveFont is needed to apply the
				// requested style and size.
				selfFont = Font.createFont(Font.TRUETYPE_FONT, fontFile);
				// 返回使用新字体类型和大小的 Font 副本。相当于derivefont方法，得到所需要的字体和大小
				selfFont = selfFont.deriveFont(fontStyle, fontSize);
			} catch (FontFormatException ex) {
				Logger.getLogger(CreateFontUtil.class.getName()).log(Level.SEVERE, null, ex);
			} catch (IOException ex) {
				Logger.getLogger(CreateFontUtil.class.getName()).log(Level.SEVERE, null, ex);
			}
	        
		}else{
			//如果字体文件不存在，就使用默认的替代字体
			selfFont = new Font("黑体", fontStyle, fontSize);
		}
		return selfFont;
	}
	
	public static Font createFont(String name , int fontStyle, int fontSize){
		if("微软雅黑".equals(name)){
			return createFontFromFile("MSYH.TTF", fontStyle, fontSize);
		}else if("微软雅黑 Bold".equals(name)){
			return createFontFromFile("MSYHBD.TTF", fontStyle, fontSize);
		}else{
			return new Font(name, fontStyle, fontSize);
		}
	}
}
