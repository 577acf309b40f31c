/*
 * Declares talent file operations keyed by job record ids, and one batch generation by employee
 * ids returning a plain map.
 */
package kd.tdc.tlmg.mservice.api;

import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.mservice.HRMServiceResult;

public interface ITalentFileService {

    Map<String, Object> batchGenerateTalentFile(List<Long> employeeIdList);

    HRMServiceResult checkSameBuTalentFileByEmpPosOrgRel(List<Long> expIdList);

    HRMServiceResult createTalentFileByEmpPosOrgRel(List<Long> expIdList);

    HRMServiceResult updateTalentFileByEmpPosOrgRel(List<Long> expIdList);

    HRMServiceResult invalidTalentFileByEmpPosOrgRel(List<Long> expIdList);
}
