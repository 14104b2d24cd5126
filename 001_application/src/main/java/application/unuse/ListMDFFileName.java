/*
 * Prints, as a JavaFX ObservableList, the base names of the .mdf files in the configured mdfDir
 * whose text before the first '.' parses as an integer; for example 12.mdf gives "12" and
 * common.mdf is left out.
 */
package application.unuse;

import application.data.ConfigMessage;

import java.io.File;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

 public class ListMDFFileName {

	public static void main(String[] args) {
		File file = new File(ConfigMessage.getConfig("mdfDir"));
		if(file.isDirectory()) {
			File[] allfile = file.listFiles();
			ObservableList<String> list = FXCollections.observableArrayList();
			for(File temp : allfile) {
				// A name without '.' gives an empty name, which the checks below skip.
				String name = temp.getName().substring(0, Math.max(0, temp.getName().indexOf('.')));
				try {
					if(!temp.getName().contains(".mdf")){
						continue;
					} else if(Integer.valueOf(name)!=null){
						list.add(name);
					}
	        	} catch (Exception e) {
						
					}
			}
			System.out.println(list.toString());
		}
	}

}
