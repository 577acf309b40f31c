/*
 * Exposes talent-file batch generation, plus checking, creating, updating and voiding talent files
 * from employee position records, as a microservice. Batch generation goes to
 * TalentManageApplicationService with a fixed batch size, and the four record-based operations go
 * to TalentFileApplicationService. Those four log their input id list and delegate. They turn any
 * exception into a failed HRMServiceResult that carries the exception message, so callers get a
 * result object instead of an exception. Batch generation has no such wrapper and lets exceptions
 * reach the caller.
 */
package kd.tdc.tlmg.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.mservice.HRMServiceResult;
import kd.tdc.tlmg.bussiness.application.ServiceFactory;
import kd.tdc.tlmg.bussiness.application.service.TalentFileApplicationService;
import kd.tdc.tlmg.bussiness.application.service.TalentManageApplicationService;
import kd.tdc.tlmg.mservice.api.ITalentFileService;

public class TalentFileService implements ITalentFileService {

    private static final Log LOG = LogFactory.getLog(TalentFileService.class);

    /**
     * Both application services are fetched from ServiceFactory once at class load and shared
     * across all calls.
     */
    private static final TalentManageApplicationService talentManageApplicationService =
        (TalentManageApplicationService)ServiceFactory.getService(TalentManageApplicationService.class);

    private static final TalentFileApplicationService talentFileApplicationService =
        (TalentFileApplicationService)ServiceFactory.getService(TalentFileApplicationService.class);

    /**
     * 批量生成人才档案的批大小
     */
    private static final int BATCH_CREATE_TALENTFILE_LENGTH = 1000;

    /**
     * 批量生成人才档案
     *
     * @param employeeIdList 员工Id集合
     */
    @Override
    public Map<String, Object> batchGenerateTalentFile(List<Long> employeeIdList) {
        // The whole list and the batch size go to batchNew in one call; this method neither checks
        // nor splits the list, and the map batchNew returns is passed straight back.
        return talentManageApplicationService.batchNew(employeeIdList, BATCH_CREATE_TALENTFILE_LENGTH);
    }

    /**
     * 根据员工任职记录校验同一业务单元下的人才档案
     *
     * @param expIdList 员工任职id集合
     */
    @Override
    public HRMServiceResult checkSameBuTalentFileByEmpPosOrgRel(List<Long> expIdList) {
        LOG.info("checkSameBuTalentFileByEmpPosOrgRel###expIdList:{}", expIdList);
        try {
            // Unlike batch generation, any exception from the service is caught below, so this
            // method returns a result object instead of throwing.
            return talentFileApplicationService.checkSameBuTalentFileByEmpPosOrgRel(expIdList);
        } catch (Exception exception) {
            LOG.error("checkSameBuTalentFileByEmpPosOrgRel###error: ", exception);
            // The caught exception's message becomes the failure text; the stack trace is kept
            // only in the log entry above.
            return HRMServiceResult.fail(exception.getMessage());
        }
    }

    /**
     * 根据员工任职记录创建人才档案
     */
    @Override
    public HRMServiceResult createTalentFileByEmpPosOrgRel(List<Long> expIdList) {
        LOG.info("createTalentFileByEmpPosOrgRel###expIdList:{}", expIdList);
        try {
            return talentFileApplicationService.createTalentFileByEmpPosOrgRel(expIdList);
        } catch (Exception exception) {
            LOG.error("createTalentFileByEmpPosOrgRel###error: ", exception);
            return HRMServiceResult.fail(exception.getMessage());
        }
    }

    /**
     * 根据员工任职记录更新人才档案
     */
    @Override
    public HRMServiceResult updateTalentFileByEmpPosOrgRel(List<Long> expIdList) {
        LOG.info("updateTalentFileByEmpPosOrgRel###expIdList:{}", expIdList);
        try {
            return talentFileApplicationService.updateTalentFileByEmpPosOrgRel(expIdList);
        } catch (Exception exception) {
            LOG.error("updateTalentFileByEmpPosOrgRel###error: ", exception);
            return HRMServiceResult.fail(exception.getMessage());
        }
    }

    /**
     * 根据员工任职记录作废人才档案
     */
    @Override
    public HRMServiceResult invalidTalentFileByEmpPosOrgRel(List<Long> expIdList) {
        LOG.info("invalidTalentFileByEmpPosOrgRel###expIdList:{}", expIdList);
        try {
            return talentFileApplicationService.invalidTalentFileByEmpPosOrgRel(expIdList);
        } catch (Exception exception) {
            LOG.error("invalidTalentFileByEmpPosOrgRel###error: ", exception);
            return HRMServiceResult.fail(exception.getMessage());
        }
    }
}
