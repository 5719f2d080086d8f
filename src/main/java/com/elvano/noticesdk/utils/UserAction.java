/*
 * Callback that reports a user action type and its message.
 */
package com.elvano.noticesdk.utils;

import com.elvano.noticesdk.constant.ConstantParam;

/**
 * 用户交互回调
 * 
 */
public interface UserAction {
	public void actionCallback(ConstantParam.YZNoticeActionType type, String msg);

}
