package com.tornerex.app217094.Mvvm.utils;

/**
 * Generated entry point for injection.
 */
public interface wacApp_GeneratedInjector {
  /**
   * Called by the singleton component to fill the application's injected fields; the argument must
   * be the live application instance.
   */
  void injectwacApp(wacApp wacApp);
}
