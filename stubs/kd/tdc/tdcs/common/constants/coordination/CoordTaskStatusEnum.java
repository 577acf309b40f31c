// Stand-in for the coordination centre's task status.
package kd.tdc.tdcs.common.constants.coordination;

public enum CoordTaskStatusEnum {
    SUCCESS, FALSE
}
