/*
 * Sends a file path or image bytes to the shared client's objectDetect call and keeps the parsed
 * MainObjectDetectResult. BaseDetector's constructor dispatches to the init overload matching the
 * argument type. init stores the raw reply and passes it to deCode, whose output is what
 * getDetectResult returns.
 */
package detector;

import entity.detectresult.BaseDetectResult;
import entity.detectresult.MainObjectDetectResult;

import java.util.HashMap;

import org.json.JSONObject;

public class MainObjectDetector extends BaseDetector{

    private JSONObject m_jsonobject;
    private MainObjectDetectResult m_mainobjectdetectresult;

    public MainObjectDetector(byte[] imageBytes,HashMap option){
        super(imageBytes,option);
        init(imageBytes, option);
    }
    public MainObjectDetector(String imagePath,HashMap option){
        super(imagePath,option);
        init(imagePath, option);
    }

    @Override
    void init(String imagePath, HashMap option) {
        this.m_jsonobject = this.aipimageclassifyClient.objectDetect(imagePath,option);
        deCode(m_jsonobject);
    }

    @Override
    void init(byte[] imageBytes,HashMap option) {
        this.m_jsonobject = this.aipimageclassifyClient.objectDetect(imageBytes,option);
        deCode(m_jsonobject);
    }

    @Override
    void deCode(JSONObject json) {
        // A null reply builds nothing, so getDetectResult then returns null.
        if(json!=null) {
            this.m_mainobjectdetectresult = new MainObjectDetectResult(json);
        }
    }

    @Override
    public BaseDetectResult getDetectResult() {
        return this.m_mainobjectdetectresult;
    }
}
