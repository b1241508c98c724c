/*
 * Sends a file path or image bytes to the shared client's plantDetect call and keeps the parsed
 * PlantDetectResult. BaseDetector's constructor selects the init overload by argument type. init
 * stores the reply and passes it to deCode, and getDetectResult returns what deCode built.
 */
package detector;

import entity.detectresult.BaseDetectResult;
import entity.detectresult.PlantDetectResult;

import java.util.HashMap;

import org.json.JSONObject;

public class PlantDetector extends BaseDetector{

    private JSONObject m_jsonobjectResult;
    private PlantDetectResult m_plantdetectresult;

    public PlantDetector(String imagePath,HashMap option){
        super(imagePath,option);
        init(imagePath,option);
    }
    public PlantDetector(byte[] imageBytes,HashMap option){
        super(imageBytes,option);
        init(imageBytes,option);
    }
    @Override
    void init(String imagePath,HashMap option) {
        this.m_jsonobjectResult = this.aipimageclassifyClient.plantDetect(imagePath,option);
        deCode(m_jsonobjectResult);
    }
    @Override
    void init(byte[] imageBytes,HashMap option) {
        this.m_jsonobjectResult = this.aipimageclassifyClient.plantDetect(imageBytes,option);
        deCode(m_jsonobjectResult);
    }

    @Override
    void deCode(JSONObject json) {
        // This detector tests for a "result" key rather than for null, so a reply lacking that key
        // leaves getDetectResult returning null.
        if(json.has("result")){
            this.m_plantdetectresult = new PlantDetectResult(json);
        }
    }

    @Override
    public BaseDetectResult getDetectResult() {
        return this.m_plantdetectresult;
    }
}
