/*
 * Coordination message consumer type that adds nothing to ITDCConsumerService.
 */
package kd.tdc.tlmg.mservice.api;

import kd.tdc.tdcs.mservice.api.ITDCConsumerService;

public interface IEmpjobrelApiService extends ITDCConsumerService {
}
