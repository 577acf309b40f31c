/*
 * Handles talent-file changes that arrive either as a direct API call or as a coordination
 * message, and both are routed to MsgSubApplicationService.changeInPerService. The message path
 * decodes the Base64 payload and adds the sub-process number from the message record. It also
 * serializes work per recordId with a distributed lock. The service result is mapped to a
 * coordination status and text in coordinationMap, which is reported back through
 * TDCConsumerServiceHelper.callBackResult whatever happens inside the try.
 */
package kd.tdc.tlmg.mservice.openapi;

import java.text.MessageFormat;
import java.util.Map;

import kd.bos.bill.AbstractBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dlock.DLock;
import kd.bos.entity.api.ApiResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRDyObjectPropUtil;
import kd.tdc.tdcs.bussiness.servicehelper.TDCConsumerServiceHelper;
import kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum;
import kd.tdc.tlmg.bussiness.application.external.MsgSubApplicationService;
import kd.tdc.tlmg.mservice.api.ITalentFileApiService;

public class ChangeTalentFiles extends AbstractBillWebApiPlugin implements ITalentFileApiService {

    private final static Log LOG = LogFactory.getLog(ChangeTalentFiles.class);

    @Override
    public ApiResult doCustomService(Map<String, Object> messageBody) {
        // A new service instance is built on each call, so no service-level state carries over
        // between requests.
        final MsgSubApplicationService msgSubApplicationService = new MsgSubApplicationService();
        return msgSubApplicationService.changeInPerService(messageBody);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        // 订阅消息反序列化为Map
        Map<String, Object> msgContent =
            (Map<String, Object>)SerializationUtils.deSerializeFromBase64(coordinationMsg.getString("msgcontent"));
        LOG.info("ChangeTalentFiles-msgContent:{}", msgContent);
        long expId = Long.parseLong(String.valueOf(msgContent.get("recordId")));
        // 获取子流程编号，并放入消息内容中
        String msgSubNo = HRDyObjectPropUtil.getString(coordinationMsg, "msgsubno");
        // Stored before the service call so changeInPerService reads the sub-process number from
        // the same map as the other message fields; the deserialized map must therefore accept
        // put.
        msgContent.put("msgsubno",msgSubNo);
        // Messages with the same recordId contend for one key, while different records proceed in
        // parallel.
        DLock lock = DLock.create(MessageFormat.format("ChangeTalentFiles_{0}", expId));
        try {
            if (lock.tryLock(60000L)) {// 设置60秒超时
                MsgSubApplicationService msgSubApplicationService = new MsgSubApplicationService();
                ApiResult apiResult = msgSubApplicationService.changeInPerService(msgContent);
                // 返回数据可能是Map，需要区分处理
                if (apiResult.getSuccess()) {
                    Object data = apiResult.getData();
                    // A Map result lets the service choose the status itself: data of
                    // {coordTaskStatus=FALSE, msg="x"} is reported as FALSE despite the successful
                    // call, and a map with neither key is reported as SUCCESS with empty text.
                    if (data instanceof Map) {
                        Map map = (Map)data;
                        CoordTaskStatusEnum coordTaskStatus =
                            (CoordTaskStatusEnum)map.getOrDefault("coordTaskStatus", CoordTaskStatusEnum.SUCCESS);
                        String msg = (String)map.getOrDefault("msg", "");
                        buildResultMap(coordinationMap, coordTaskStatus, msg);
                    } else {
                        // Non-map data is turned into a string, so null data is reported as the
                        // text "null".
                        buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS, String.valueOf(apiResult.getData()));
                    }
                } else {
                    buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, apiResult.getMessage());
                }
            } else {
                buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE,
                    ResManager.loadKDString("请勿频繁点击，稍后重试。", "ChangeTalentFiles_1", "tdc-tlmg-mservice", new Object[] {}));
            }
        } catch (Exception exception) {
            buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE,
                ResManager.loadKDString("人才档案变更异常。", "ChangeTalentFiles_2", "tdc-tlmg-mservice", new Object[] {}));
            LOG.error("ChangeTalentFiles###consumeMsg###exception:", exception);
        } finally {
            LOG.info("ChangeTalentFiles###consumeMsg###coordinationMap:{}", coordinationMap);
            // Reached on every path once the try has begun, including a missed lock or a thrown
            // exception, so the sender always gets a status for a parsed message.
            TDCConsumerServiceHelper.callBackResult(coordinationMsg, coordinationMap);
            lock.unlock();
        }
    }
}
