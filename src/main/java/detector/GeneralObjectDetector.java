/*
 * Sends a file path or image bytes to the shared client's advancedGeneral call and wraps the reply
 * in a GeneralObjectDetectResult. BaseDetector's constructor selects the init overload by argument
 * type. init stores the raw JSON and hands it to deCode, which fills the field that
 * getDetectResult returns.
 */
package detector;

import entity.detectresult.BaseDetectResult;
import entity.detectresult.GeneralObjectDetectResult;

import java.util.HashMap;

import org.json.JSONObject;

public class GeneralObjectDetector extends BaseDetector{

    private JSONObject m_jsonobjectResult;
    private GeneralObjectDetectResult m_generalobjectdetectresult;

    public GeneralObjectDetector(String imagePath,HashMap option){
        super(imagePath,option);
    }
    public GeneralObjectDetector(byte[] imageBytes,HashMap option){
        super(imageBytes,option);
    }
    @Override
    void init(String imagePath,HashMap option) {
        this.m_jsonobjectResult = this.aipimageclassifyClient.advancedGeneral(imagePath,option);
        deCode(m_jsonobjectResult);
    }
    @Override
    void init(byte[] imageBytes,HashMap option) {
        this.m_jsonobjectResult = this.aipimageclassifyClient.advancedGeneral(imageBytes,option);
        deCode(m_jsonobjectResult);
    }

    @Override
    void deCode(JSONObject json) {
        // A null reply skips parsing, leaving getDetectResult returning null.
        if(json!=null){
            this.m_generalobjectdetectresult = new GeneralObjectDetectResult(json);
        }
    }

    @Override
    public BaseDetectResult getDetectResult() {
        return this.m_generalobjectdetectresult;
    }
}
