package app.injection;

import app.api.BackendApi;
import app.data.remote.ContentRepository;
import javax.inject.Provider;

public final class RemoteContentRepositoryFactory implements Provider<ContentRepository> {
    public final LockscreenModule module;

    public final Provider<BackendApi> backendApi;

    public final Provider<app.data.ContentRepository> dataStore;

    public RemoteContentRepositoryFactory(LockscreenModule module, Provider<BackendApi> backendApi, Provider<app.data.ContentRepository> dataStore) {
        this.module = module;
        this.backendApi = backendApi;
        this.dataStore = dataStore;
    }

    @Override
    public ContentRepository get() {
        return f.h.q.l(new ContentRepository(backendApi.get(), dataStore.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
