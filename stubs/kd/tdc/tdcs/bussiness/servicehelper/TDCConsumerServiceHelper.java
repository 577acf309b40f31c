// Stand-in for the coordination centre's callback.
package kd.tdc.tdcs.bussiness.servicehelper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class TDCConsumerServiceHelper {

    private static final Log LOG = LogFactory.getLog(TDCConsumerServiceHelper.class);

    public static void callBackResult(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        LOG.info("TDCConsumerServiceHelper###callBackResult###{}:{}", coordinationMsg.get("number"), coordinationMap);
    }
}
