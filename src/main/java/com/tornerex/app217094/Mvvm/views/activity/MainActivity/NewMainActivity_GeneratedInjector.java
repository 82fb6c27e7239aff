/*
 * Hook the Hilt component implements to inject NewMainActivity's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.MainActivity;

public interface NewMainActivity_GeneratedInjector {
  void injectNewMainActivity(NewMainActivity newMainActivity);
}
