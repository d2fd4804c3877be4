package com.ss.android.homed.operate;

/**
 * The contract under which the operate module registers its service (OperateServiceModule).
 */
public interface IOperateService {
}
