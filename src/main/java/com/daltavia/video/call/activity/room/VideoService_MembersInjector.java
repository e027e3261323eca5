/*
 * Dagger members injector that sets the room manager field of VideoService. injectMembers asks the
 * provider for an instance on every call and delegates the assignment to the static
 * injectRoomManager.
 */
package com.daltavia.video.call.activity.room;

import com.daltavia.video.call.twillo.sdk.RoomManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoService_MembersInjector implements MembersInjector<VideoService> {
  private final Provider<RoomManager> roomManagerProvider;

  public VideoService_MembersInjector(Provider<RoomManager> roomManagerProvider) {
    this.roomManagerProvider = roomManagerProvider;
  }

  public static MembersInjector<VideoService> create(
      Provider<RoomManager> roomManagerProvider) {
    return new VideoService_MembersInjector(roomManagerProvider);
  }

  @Override
  public void injectMembers(VideoService instance) {
    // A fresh get per injection, so the service receives whatever the provider supplies at that
    // moment.
    injectRoomManager(instance, roomManagerProvider.get());
  }

  public static void injectRoomManager(VideoService instance, RoomManager roomManager) {
    instance.roomManager = roomManager;
  }
}
