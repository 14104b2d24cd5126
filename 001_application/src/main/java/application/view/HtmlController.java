/*
 * Backs a dialog whose WebView shows transaction results, with print and close actions that both
 * use the Stage given by setStage.
 */
package application.view;

import javafx.fxml.FXML;
import javafx.print.PrinterJob;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

/**
 * 交易信息展示webview 响应交易结果
 */
public class HtmlController {
    @FXML
    private WebView webView;
    private Stage stage;

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 打印
     */
    @FXML
    private void print() {
        PrinterJob job = PrinterJob.createPrinterJob();
        // 没有可用打印机时job为null
        if (job == null) {
            return;
        }
        // The engine prints and endJob runs only when the user confirms the print dialog.
        Boolean print = job.showPrintDialog(stage);
        if (print) {
            webView.getEngine().print(job);
            job.endJob();
        }
    }

    /**
     * 关闭对话框
     */
    @FXML
    private void close() {
        stage.close();
    }
}
