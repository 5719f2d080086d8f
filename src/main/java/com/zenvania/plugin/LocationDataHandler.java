package com.zenvania.plugin;

/**
 * 自定义数据提供接口: the loading program hands a plugin its own data provider through
 * {@link SeniorPlugin#setLocationDataHandler}. It declares no members.
 */
@Deprecated
public interface LocationDataHandler {
}
