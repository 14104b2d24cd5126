/*
 * Lets the user choose a numbered .mdf message file from the configured mdfDir folder, edit its
 * text in a TextArea and write it back. initialize lists the folder. mdflistSelect turns the
 * chosen entry into a path and loads it through loadMDF. The mdfFile field carries that choice
 * over to saveMDF, which writes the text and then hands the file to Translate.mdfToXLST.
 * setMainApp fills the font family and size boxes, whose handlers restyle the editor text, while
 * addWord and addSeek each open a window-modal dialog, the seek one being given the editor
 * TextArea.
 */
package application.view;

import application.MainAPP;
import application.data.ConfigMessage;
import application.util.DealStyle;
import application.util.StringUtil;

import com.obmelor.xms.Translate;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class EditorController {
    @FXML
    private SplitPane editPane; // 编辑窗口
    @FXML
    private ListView<String> mdflist; // 电文列表

    /**
     * Holds the dialog most recently opened by addWord or addSeek; each call replaces it with a
     * new Stage.
     */
    private Stage loaddialogStage;
    private @FXML
    Stage primaryStage;

    @FXML
    private Button buttonSrc; // 本地查询按钮
    @FXML
    private Button translateButton; // 翻译按钮
    @FXML
    private TextArea mdftext; // mdf文件编辑窗口
    @FXML
    private ComboBox<String> fontfamily; // 字体
    @FXML
    private ComboBox<String> fontsize; // 字号
    @FXML
    private TextField searchText; // 搜索输入框
    /**
     * The file shown in the editor; only mdflistSelect assigns it, so it stays null until a list
     * entry is picked, and saveMDF writes nothing while it is null.
     */
    private File mdfFile;

    public TextField getSearchText() {
        return searchText;
    }

    /**
     * 初始化配置（字体）
     * @param app MainAPP instance.
     */
    public void setMainApp(MainAPP app) {
        // Family names come from the AWT local graphics environment, so the list reflects the
        // fonts installed on the running machine.
        ObservableList<String> listfont = FXCollections.observableArrayList();
        GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String fontNmaes[] = e.getAvailableFontFamilyNames();
        for (int i = 0; i < fontNmaes.length; i++) {
            listfont.add(fontNmaes[i]);
        }

        // Both boxes are filled only when the fontfamily box was injected; fontsize is then used
        // without a check of its own.
        if (fontfamily != null) {
            fontfamily.setItems(listfont); // 最终在这里加载
            // The default size "18" chosen below matches the 18-point fallback in setFontFamily.
            fontfamily.getSelectionModel().select("system");

            ObservableList<String> listfontsize = FXCollections.observableArrayList();
            listfontsize.add("9");
            listfontsize.add("10");
            listfontsize.add("11");
            listfontsize.add("12");
            listfontsize.add("13");
            listfontsize.add("14");
            listfontsize.add("18");
            listfontsize.add("24");
            listfontsize.add("36");
            listfontsize.add("48");
            listfontsize.add("64");
            listfontsize.add("72");
            listfontsize.add("96");

            fontsize.setItems(listfontsize);
            fontsize.getSelectionModel().select("18");
        }
    }

    /**
     * 保存mdf文件
     */
    @FXML
    private void saveMDF() {
        try {
            // The writer is closed by try-with-resources before mdfToXLST is called, so the saved
            // text is fully on disk when that call receives it together with common.mdf from the
            // same folder.
            if (mdfFile != null) {
                // The file is overwritten with the editor text in UTF-8, the charset loadMDF reads.
                try (FileWriter fw = new FileWriter(mdfFile, Charset.forName("UTF-8"))) {
                    fw.write(mdftext.getText());
                    fw.flush();
                }
                // 更新xlt编译表中电文定义
                Translate.mdfToXLST(mdfFile, new File(mdfFile.getParent() + "/common.mdf"));
            }
        } catch (IOException e) {
            // Failures while writing or converting are only printed to standard error; the editor
            // text is left as it is.
            e.printStackTrace();
        }
    }

    /**
     * EditorController构造函数
     */
    public EditorController() {

    }

    /**
     * 清屏
     */
    @FXML
    private void clear() {
        searchText.setText("");
    }

    /**
     * 设置编辑窗口文字主题（字体），调用setFont
     */
    @FXML
    private void setFontFamily() {
        String family = fontfamily.getSelectionModel().getSelectedItem();
        String size = fontsize.getSelectionModel().getSelectedItem();
        // 字号为空时默认18
        double sizeDouble = 18;
        // Unlike setFontSize, this handler copes with no size being selected: an empty size keeps
        // 18.0, while "24" becomes 24.0.
        if (!StringUtil.isEmpty(size)) {
            sizeDouble = Double.valueOf(size);
        }
        mdftext.setFont(new Font(family, sizeDouble));
    }

    /**
     * 设置字号
     */
    @FXML
    private void setFontSize() {
        String family = fontfamily.getSelectionModel().getSelectedItem();
        String size = fontsize.getSelectionModel().getSelectedItem();
        // Assumes a size is selected; Double.valueOf parses the chosen entry, so "36" gives 36.0.
        double sizeDouble = Double.valueOf(size);
        mdftext.setFont(new Font(family, sizeDouble));
    }

    /**
     * 开启模块 电文定义
     */
    @FXML
    private void addWord() {
        try {
            // 加载view加载fxml布局
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(EditorController.class.getResource("vocabulary.fxml"));
            AnchorPane page = (AnchorPane) loader.load();
            // 创建一个新Stage
            loaddialogStage = new Stage();
            loaddialogStage.setTitle("修改翻译样式对话框");
            // WINDOW_MODAL blocks input only to the owner window primaryStage, not to other
            // windows of the application.
            loaddialogStage.initModality(Modality.WINDOW_MODAL);
            loaddialogStage.initOwner(primaryStage);
            loaddialogStage.setResizable(false);
            loaddialogStage.getIcons().add(new Image("/application/images/book.png"));
            Scene scene = new Scene(page);
            loaddialogStage.setScene(scene);
            // 给controller设置Stage
            VocabularyController controller = loader.getController();
            // The controller exists only after load(), so it is fetched afterwards and given the
            // new Stage.
            controller.setStage(loaddialogStage);
            loaddialogStage.show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 电文列表选中切换展示对应mdf文件
     */
    @FXML
    public void mdflistSelect() {
        // Entries hold the bare number without an extension, so "1001" maps to mdfDir/1001.mdf.
        String filename = mdflist.getSelectionModel().getSelectedItem();
        mdfFile = new File(ConfigMessage.getConfig("mdfDir") + File.separator + filename + ".mdf");
        // loadMDF returns null when the file cannot be read.
        mdftext.setText(loadMDF(mdfFile));
    }

    /**
     * 加载mdf文件
     * @param file 根据电文定位
     * @return 指定的mdf文件
     */
    private String loadMDF(File file) {
        // Reads in 1024-char chunks and appends only the len chars each read returned. On a read
        // error it prints the trace and falls through to return null. The finally block closes the
        // reader on both paths.
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file), Charset.forName("UTF-8"));
            StringBuffer sb = new StringBuffer();
            char ch[] = new char[1024];
            int len = 0;
            while ((len = isr.read(ch, 0, 1024)) != -1) {
                sb.append(ch, 0, len);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 加载所有电文，并不是实际的电文
     */
    @FXML
    private void initialize() {
        // FXMLLoader calls this after field injection, so mdflist is ready; if mdfDir is not a
        // directory, the list gets no items.
        File file = new File(ConfigMessage.getConfig("mdfDir"));
        File[] allfile = null;
        if (file.isDirectory()) {
            allfile = file.listFiles();
            ObservableList<String> list = FXCollections.observableArrayList();
            for (File temp : allfile) {
                try {
                    // Keeps only names whose part before the first dot parses as an integer and
                    // that contain ".mdf". "1001.mdf" adds "1001". "common.mdf" throws
                    // NumberFormatException, and a name without a dot throws on substring(0, -1);
                    // both are swallowed by the empty catch and skipped.
                    String name = temp.getName().substring(0, temp.getName().indexOf('.'));
                    if (temp.getName().contains(".mdf") && Integer.valueOf(name) != null) {
                        list.add(name);
                    }
                } catch (Exception e) {

                }
            }
            mdflist.setItems(list);
        }
    }

    /**
     * 增加查询对话框
     */
    @FXML
    private void addSeek() {
        try {
            // 加载view加载fxml布局
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(EditorController.class.getResource("seekLayout.fxml"));
            AnchorPane page = (AnchorPane) loader.load();
            // 创建一个新Stage
            loaddialogStage = new Stage();
            loaddialogStage.setTitle("查找对话框");
            loaddialogStage.initModality(Modality.WINDOW_MODAL);
            loaddialogStage.initOwner(primaryStage);
            loaddialogStage.setResizable(false);
            loaddialogStage.getIcons().add(new Image("/application/images/book.png"));
            Scene scene = new Scene(page);
            loaddialogStage.setScene(scene);
            // 给controller设置Stage和编辑窗口
            SeekController controller = loader.getController();
            controller.setStage(loaddialogStage);
            // The seek dialog receives this same TextArea instance, so its searches act on the
            // text being edited.
            controller.setMdftext(mdftext);
            loaddialogStage.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用dealStyle的selectAllFile方法
     */
    @FXML
    public void replaceAll_Style() {
        DealStyle.selectAllFile();
    }
}
