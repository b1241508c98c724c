/*
 * Runs the shared client's car detection on a file path or image bytes and exposes the parsed
 * CarDetectResult. Construction goes through BaseDetector, whose constructor invokes the matching
 * init. init keeps the raw reply, and deCode turns a non-null reply into the result.
 */
package detector;

import entity.detectresult.BaseDetectResult;
import entity.detectresult.CarDetectResult;

import java.util.HashMap;

import org.json.JSONObject;

public class CarDetector extends BaseDetector {

    private JSONObject m_jsonobject;
    private CarDetectResult m_cardetectresult;

    /**
     * The fields have no initializers, so the values init assigned during super construction are
     * kept.
     */
    public CarDetector(String imagePath,HashMap option){
        super(imagePath,option);
    }

    public CarDetector(byte[] imageBytes,HashMap option){
        super(imageBytes,option);
    }
    @Override
    void init(String imagePath,HashMap option) {
        this.m_jsonobject = this.aipimageclassifyClient.carDetect(imagePath,option);
        deCode(m_jsonobject);
    }
    @Override
    void init(byte[] imageBytes,HashMap option) {
        this.m_jsonobject = this.aipimageclassifyClient.carDetect(imageBytes,option);
        deCode(m_jsonobject);
    }

    @Override
    void deCode(JSONObject json) {
        if(json!=null) {
            this.m_cardetectresult = new CarDetectResult(json);
        }
    }

    @Override
    public BaseDetectResult getDetectResult() {
        return this.m_cardetectresult;
    }
}
