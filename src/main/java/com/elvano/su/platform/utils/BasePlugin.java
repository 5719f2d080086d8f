/*
 * Declares the contract a channel plug-in fills in for the game framework: setup and version
 * check, login and logout, payment, the channel's own center, exit, and hooks that follow the
 * game's and the Activity's lifecycle. Most operations return nothing and receive the GameData the
 * game last reported. Only getLogoutType and hasPlatformCenter give an answer directly.
 */
package com.elvano.su.platform.utils;

import android.app.Activity;
import android.content.Intent;

import com.mellerel.framework.data.GameData;

/**
 * What the game framework calls on a channel plug-in. Results go to the game through
 * CallBackListenerManager.
 */
public abstract class BasePlugin {

    public abstract void init(Activity act);

    public abstract void checkVersion();

    public abstract void loginMode2(GameData gameData);

    public abstract int getLogoutType();

    public abstract void logout(GameData gameData);

    /** amount in yuan. */
    public abstract void pay(int amount, String productId, String productName, String productDesc,
                             String pointRate, String pointName, String orderTitle,
                             String customData, int channelId, GameData gameData);

    public abstract boolean hasPlatformCenter();

    public abstract void enterPlatformCenter(GameData gameData);

    public abstract void exit(GameData gameData);

    public abstract void setActivity(Activity activity);

    public abstract void onOpenMainPage(GameData gameData);

    public abstract void onCreatRole(GameData gameData);

    public abstract void onLevelUp(GameData gameData);

    public abstract void onPauseGame(GameData gameData);

    public abstract void onResumeGame(GameData gameData);

    public abstract void onExitGame(GameData gameData);

    public abstract void onStopGame(GameData gameData);

    /**
     * The only game lifecycle hook here that takes no GameData.
     */
    public abstract void onRestartGame();

    public abstract void onStartGame(GameData gameData);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data,
                                          GameData gameData);

    public abstract void onDestroy();
}
