/*
 * Converts whitespace-separated dictionary source files into XML vocabulary files, adding a
 * Chinese name to each entry from the database table tb_add_attrib. main opens one JDBC
 * connection, which both writer methods share. It first writes a file listing every attribute's
 * Chinese name, then converts each numbered input file into a matching numbered output file. Each
 * conversion reads lines through a small state machine that alternates between block headers and a
 * counted run of entry lines. Output is built in memory, echoed to standard output and written
 * once at the end.
 */
package application.unuse;

import application.util.StringUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateDynamicVoc {
	
	/**
	 * Opened in main and used by both writer methods, so they must run before it is closed at the
	 * end of main.
	 */
	private static Connection conn;

	public static void main(String[] args) {
		try {
			// Loads the driver by class name; if it is not on the classpath,
			// ClassNotFoundException is caught below and nothing is written.
			Class.forName("oracle.jdbc.OracleDriver");
			String url = "jdbc:oracle:thin:@203.0.113.10:1521:ORCL";
			String username = "sdbkor40_sdr";
			String password = "<password>";
			conn = DriverManager.getConnection(url, username, password);
			
			try {
				FileWriter fw = new FileWriter("D:/dynamic_voc_unit.xml");
				createUnitName(fw);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
			// All input files share one try block, so an error opening or reading any file skips
			// every later file. Each output file carries the same number as its input file's
			// suffix.
			try {
				FileWriter fw = new FileWriter("D:/dynamic_voc_01.xml");
				BufferedReader in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.01i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_02.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.02i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_03.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.03i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_04.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.04i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_05.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.05i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_06.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.06i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_07.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.07i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_08.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.08i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
				fw = new FileWriter("D:/dynamic_voc_11.xml");
				in = new BufferedReader(new FileReader("D:/workdir/动态词库来源/sdbkor40.11i"));
				creatOneDynamicFile(fw, in);
				fw.close();
				in.close();
			}catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Parses one source file into a dynamic.voc document, turning each block into an element named
	 * by its header. The element is filled with one entry per data line.
	 */
	private static void creatOneDynamicFile(FileWriter fw, BufferedReader in) {
		try {
			
			List<String> lineList = new ArrayList<String>();
			// Status 2 and status 3 are the header's token counts, so the same value both selects
			// the entry format and records the block shape.
			int status = 0; //0-空闲状态 2一维数据 3二维数据
			int count = 0;
			String currentnode = "";
			// Nothing is written until the loop ends, so an exception midway leaves this call's
			// output file empty.
			StringBuffer sb = new StringBuffer();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
			sb.append("<dynamic.voc>");
			String line = in.readLine();
			while (line != null) {
				// Splitting on runs of spaces yields an empty first token when a line starts with
				// a space. Tokens that StringUtil.isEmpty rejects are dropped, so lineList holds
				// only real fields.
				String[] token = line.split(" +");
				lineList.clear();
				for (String temp : token) {
					if (StringUtil.isEmpty(temp))
						continue;
					lineList.add(temp);
				}

				if (status == 0) {
					// For example, the header "ABC 3" opens <ABC> and makes the next 3 lines
					// entries.
					if (lineList.size() == 2) { // 识别一维数据标志
						status = 2;
						count = Integer.valueOf(lineList.get(1));
						sb.append("<" + lineList.get(0) + ">");
						System.out.println("<" + lineList.get(0) + ">");
						currentnode = lineList.get(0);
					} else if (lineList.size() == 3) { // 识别二维数据标志
						status = 3;
						// For example, the header "XYZ 2 4" expects 2 × 4 = 8 entry lines, each
						// carrying two indices.
						count = Integer.valueOf(lineList.get(1)) * Integer.valueOf(lineList.get(2));
						sb.append("<" + lineList.get(0) + ">");
						System.out.println("<" + lineList.get(0) + ">");
						currentnode = lineList.get(0);
					} else if (lineList.size() == 1) { // 单个标记，遇到**结束
						status = 0;
						count = 0;
						if(lineList.get(0).equals("**"))
							break;
					}
				}else if (status == 2){ // 一维数据录入方式
					//查找对应的中文名称
					PreparedStatement s = conn.prepareStatement("select NAME_CH from tb_add_attrib t where t.name = ?");
					// Only the first matching row is used. A missing row or a null NAME_CH gives
					// an empty name, in which case the ch_name attribute is left out.
					s.setString(1, lineList.get(0));
					ResultSet rs = s.executeQuery();
					String ch_name = "";
					if(rs.next()){
						ch_name = Objects.toString(rs.getString("NAME_CH"), "");
						ch_name = ch_name.replaceAll("/", "|");
						// Double quotes are removed so the name cannot close the attribute's
						// quotes early.
						ch_name = ch_name.replaceAll("\"", "");
					}
					if(!StringUtil.isEmpty(ch_name)){
						// Only the first two fields are used and extra fields are ignored. A line
						// with fewer fields throws IndexOutOfBoundsException, which is not caught
						// here.
						sb.append("<entry name=\"" + lineList.get(0) + "\" value=\"" + lineList.get(1) + "\" ch_name=\""+ch_name+"\"/>");
						System.out.println("<entry name=\"" + lineList.get(0) + "\" value=\"" + lineList.get(1) + "\" ch_name=\""+ch_name+"\"/>");
					}else{
						sb.append("<entry name=\"" + lineList.get(0) + "\" value=\"" + lineList.get(1) + "\"/>");
						System.out.println("<entry name=\"" + lineList.get(0) + "\" value=\"" + lineList.get(1) + "\"/>");
					}
					rs.close();
					s.close();
					count = count - 1;
					// When the counter reaches zero, the element is closed and the parser returns
					// to looking for a header. For "ABC 3", this happens after the third entry
					// line.
					if (count == 0) {
						status = 0;
						sb.append("</" + currentnode + ">");
						System.out.println("</" + currentnode + ">");
					}
				}else if (status == 3) { 
					PreparedStatement s = conn.prepareStatement("select NAME_CH from tb_add_attrib t where t.name = ?");
					// Same lookup as the one-dimensional case, but the second and third tokens
					// become index1 and index2.
					s.setString(1, lineList.get(0));
					ResultSet rs = s.executeQuery();
					String ch_name = "";
					if(rs.next()){
						ch_name = Objects.toString(rs.getString("NAME_CH"), "");
						ch_name = ch_name.replaceAll("/", "|");
						ch_name = ch_name.replaceAll("\"", "");
					}
					if(!StringUtil.isEmpty(ch_name)){
						sb.append("<entry name=\"" + lineList.get(0) + "\"  index1=\"" + lineList.get(1) + "\" index2=\"" + lineList.get(2) + "\" ch_name=\""+ch_name+"\"/>");
						System.out.println("<entry name=\"" + lineList.get(0) + "\"  index1=\"" + lineList.get(1) + "\" index2=\"" + lineList.get(2) + "\" ch_name=\""+ch_name+"\"/>");
					}else{
						sb.append("<entry name=\"" + lineList.get(0) + "\"  index1=\"" + lineList.get(1) + "\" index2=\"" + lineList.get(2) + "\"/>");
						System.out.println("<entry name=\"" + lineList.get(0) + "\"  index1=\"" + lineList.get(1) + "\" index2=\"" + lineList.get(2) +"\"/>");
					}
					rs.close();
					s.close();
					count = count - 1;
					if (count == 0) {
						status = 0;
						sb.append("</" + currentnode + ">");
						System.out.println("</" + currentnode + ">");
					}
				}
				line = in.readLine();
			}
			// Closes the root element even if "**" or end of input arrived while a block was still
			// open.
			sb.append("</dynamic.voc>");
			fw.write(sb.toString());
			fw.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes one unit_name element that holds every row with a non-empty Chinese name, trimmed.
	 * Because the buffer is written only after the loop, any exception prints a stack trace and
	 * leaves the file empty.
	 */
	private static void createUnitName(FileWriter fw) {
		try{
			StringBuffer sb = new StringBuffer();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
			sb.append("<dynamic.voc>");
			sb.append("<unit_name>");

			//查找对应的中文名称
			Statement s = conn.createStatement();
			ResultSet rs = s.executeQuery("select * from tb_add_attrib t");
			while(rs.next()){
				String ch_name = Objects.toString(rs.getString("NAME_CH"), "");
				ch_name = ch_name.replaceAll("/", "|");
				ch_name = ch_name.replaceAll("\"", "");
				// Rows whose name contains the character with code 31 are printed to standard
				// output for inspection, but they are still written if the name is non-empty.
				if(ch_name.contains("" + (char)31)){
					System.out.println(rs.getString("name"));
					System.out.println(ch_name);
				}
				if(!StringUtil.isEmpty(ch_name)){
					System.out.println(rs.getString("name"));
					System.out.println(ch_name);
					sb.append("<entry name=\"" + rs.getString("name") + "\" ch_name=\""+ch_name.trim()+"\"/>");
				}
			}

			sb.append("</unit_name>");
			sb.append("</dynamic.voc>");
			rs.close();
			s.close();
			fw.write(sb.toString());
			fw.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
			
		
	}

}
