/*
 * Defines the Dagger component tree that Hilt injects from, with SingletonC as the root. Each
 * child is attached only by a builder module whose subcomponents attribute names it and whose
 * single @Binds maps Hilt's builder interface to the child's nested Builder. SingletonC parents
 * ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. The entry-point interfaces
 * a component implements let Hilt's managers fetch child builders from it. The injector interfaces
 * give ActivityC and FragmentC inject methods for the listed activities and fragments.
 */
package com.tornerex.app217094.Mvvm.utils;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.tornerex.app217094.Mvvm.di.ProductAppModule;
import com.tornerex.app217094.Mvvm.viewmodel.BlogPaggingViewModel_HiltModules;
import com.tornerex.app217094.Mvvm.viewmodel.MyAppsPaggingViewModel_HiltModules;
import com.tornerex.app217094.Mvvm.viewmodel.MyOrderPaggingViewModel_HiltModules;
import com.tornerex.app217094.Mvvm.viewmodel.PostPaggingViewModel_HiltModules;
import com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel_HiltModules;
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.activity.MainActivity.NewMainActivity_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.activity.PostType.PostTypeActivity_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogListFragment_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogListPaggerFragment_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.fragment.CustomerBlogPaggereFregment_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.fragment.CustomerMyOrdersFragment_GeneratedInjector;
import com.tornerex.app217094.Mvvm.views.fragment.CustomerPostTypeFregment_GeneratedInjector;
import com.example.mvvmsamplebypraroop.di.ApiModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Components to be used for injection.
 */
public final class wacApp_HiltComponents {
  /**
   * Private constructor, so the class only holds the nested component and module types and cannot
   * be created from outside.
   */
  private wacApp_HiltComponents() {}

  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          ProductAppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements wacApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Hilt reaches this builder through the ServiceComponentBuilderEntryPoint on SingletonC, and
     * ServiceCBuilderModule, installed in SingletonC, binds it to ServiceComponentBuilder. A
     * ServiceC is therefore a child of the singleton graph and sees the ApiModule and
     * ProductAppModule bindings.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component that outlives configuration changes of an activity.
   */
  @Subcomponent(
      modules = {
          BlogPaggingViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MyAppsPaggingViewModel_HiltModules.KeyModule.class,
          MyOrderPaggingViewModel_HiltModules.KeyModule.class,
          PostPaggingViewModel_HiltModules.KeyModule.class,
          ProductPaggingViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through the ActivityRetainedComponentBuilderEntryPoint on SingletonC.
    // ActivityRetainedC installs the five view model KeyModules, so the set of view model class
    // names lives here, while the matching map entries are installed one level down in ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements CustomerBlogListActivity_GeneratedInjector,
      CustomerBlogSearchActivity_GeneratedInjector, NewMainActivity_GeneratedInjector,
      CustomerMyOrdersActivity_GeneratedInjector, PostTypeActivity_GeneratedInjector,
      ProductListScreen_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule is installed in ActivityRetainedC rather than SingletonC, so every
    // ActivityC is a child of a retained component and sees its bindings. ActivityRetainedC
    // exposes this builder through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view model.
   */
  @Subcomponent(
      modules = {
          BlogPaggingViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MyAppsPaggingViewModel_HiltModules.BindsModule.class,
          MyOrderPaggingViewModel_HiltModules.BindsModule.class,
          PostPaggingViewModel_HiltModules.BindsModule.class,
          ProductPaggingViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelC installs the BindsModules that put each view model into a map keyed by its class
    // name. If a view model's BindsModule is dropped from this list, or its KeyModule from
    // ActivityRetainedC, that view model loses its entry in one of the two collections.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          ViewModelFactoryModules.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements ProductListScreenFragment_GeneratedInjector,
      CustomerBlogListFragment_GeneratedInjector, CustomerBlogListPaggerFragment_GeneratedInjector,
      CustomerBlogPaggereFregment_GeneratedInjector, CustomerMyOrdersFragment_GeneratedInjector,
      CustomerPostTypeFregment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built from ActivityC through FragmentComponentBuilderEntryPoint, because
    // FragmentCBuilderModule is installed there. Fragments resolve against the activity's graph,
    // and the six fragment injector interfaces FragmentC implements give it their inject methods.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component for views attached to a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained from a FragmentC through ViewWithFragmentComponentBuilderEntryPoint, and its
     * builder module is installed only in FragmentC, so this component exists only beneath a
     * fragment.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component for views attached to an activity.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Obtained from an ActivityC through ViewComponentBuilderEntryPoint, so views built here see
     * activity bindings but not fragment bindings.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The subcomponents attribute makes ViewWithFragmentC a child of whichever component lists this
   * module, here FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * FragmentC lists this module, which places fragment components under activity components.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Requests for FragmentComponentBuilder receive FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Requests for ViewComponentBuilder receive ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so a ViewModelC is a sibling of ActivityC and cannot see
   * activity bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Resolves Hilt's ViewModelComponentBuilder type to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC; removing it from that list would leave
   * ActivityComponentBuilder unbound.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a child of the root component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Supplies the builder that SingletonC's retained-component entry point returns.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * The root's other builder module, which makes ServiceC a child of SingletonC.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
