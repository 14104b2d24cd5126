package application.view;

import javafx.fxml.FXML;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Find/replace helper for the script text area. index is where the next search starts in the full
 * text.
 */
public class SeekController {
    @FXML
    private Stage loaddialogStage;
    @FXML
    private TextField seekText;
    @FXML
    private TextField replaceText;
    @FXML
    private TextArea mdftext;
    private String seek_Text;
    private int index = 0;
    private int matchOffset = 0;
    /**
     * @return the mdftext
     */
    public TextArea getMdftext() {
        return mdftext;
    }

    /**
     * @param mdftext the mdftext to set
     */
    public void setMdftext(TextArea mdftext) {
        this.mdftext = mdftext;
    }

    public void setStage(Stage loaddialogStage){
        this.loaddialogStage = loaddialogStage;
    }

    @FXML
    private void initialize(){

    }
    /**
     * 查找
     */
    @FXML
    private void seekButton() {
        seek_Text = seekText.getText();
        // Searches only from index onward, so each click finds the next match; an index past the
        // end of a shortened text searches nothing and so wraps below.
        String remainingText = mdftext.getText().substring(Math.min(index, mdftext.getText().length()));
        if (remainingText.contains(seek_Text)) {

            matchOffset = remainingText.indexOf(seek_Text);
            index = matchOffset + index;
            // Anchor after caret, so the selection covers the match, e.g. a match at 10 with
            // length 3 selects 10 to 13.
            mdftext.selectRange(index+seek_Text.length(),index);
            index+=seek_Text.length();
        }
        else {
            // At the end of the text it wraps to 0 and retries. The containment check stops
            // endless recursion when there is no match anywhere.
            index = 0;
            matchOffset = 0;
            if (!mdftext.getText().contains(seekText.getText())) {
                // The not-found message overwrites the search field, so the next click searches
                // for that message.
                seekText.setText("没有查找到要相符合的内容！");
                return;
            }
            seekButton();
        }
    }
    /**
     * 替换
     */
    @FXML
    private void replaceButton() {
        mdftext.replaceSelection(replaceText.getText());
        // The caret ends right after the replaced text, so the next search starts there.
        index = mdftext.getCaretPosition();
    }

}
