/*
 * Registers the video native modules and view manager with React Native. One PlayerManager is
 * shared among NativePlayerModule, the view manager and PlayerFactory's video layout.
 * PictureInPictureModule is created without it and reads the video rect from the PlayerFactory
 * singleton.
 */
package com.bratator.react.video;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;

import app.player.PlayerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.player2.PlayerManager;

public class VideoPackage implements ReactPackage {
  private final PlayerManager playerController = new PlayerManager();

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>(2);

    modules.add(new NativePlayerModule(reactContext, playerController));
    modules.add(new PictureInPictureModule(reactContext));

    return modules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // As a side effect, this stores the React context and the shared PlayerManager in the
    // PlayerFactory singleton.
    PlayerFactory playerFactory = PlayerFactory.getInstance();
    playerFactory.setReactContext(reactContext);
    playerFactory.setVideoLayout(playerController);

    NativePlayerViewManager viewManager = new NativePlayerViewManager();
    viewManager.setPlayerController(playerController);

    return Collections.singletonList(viewManager);
  }
}
