/*
 * Base type that the activity-level component extends, joining ComposeActivity injection with
 * Hilt's activity and view-model factory entry points; it declares no members.
 */
package app.di;

import app.activity.ComposeActivityInjector;

public abstract class ActivityComponentBase
    implements
        ComposeActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
