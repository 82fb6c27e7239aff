/*
 * Hook the Hilt component implements to inject PostTypeActivity's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.PostType;

public interface PostTypeActivity_GeneratedInjector {
  void injectPostTypeActivity(PostTypeActivity postTypeActivity);
}
