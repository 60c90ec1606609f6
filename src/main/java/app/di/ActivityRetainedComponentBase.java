/*
 * Base type for the retained component, combining the retained-lifecycle entry point with the
 * ability to build activity components; it adds no members of its own.
 */
package app.di;

public abstract class ActivityRetainedComponentBase
    implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
