package app.injection;

import app.content.ContentUseCase;
import app.data.remote.ContentRepository;
import javax.inject.Provider;

public final class ContentUseCaseFactory implements Provider<ContentUseCase> {
    public final LockscreenModule module;

    public final Provider<ContentRepository> contentRepository;

    public ContentUseCaseFactory(LockscreenModule module, Provider<ContentRepository> contentRepository) {
        this.module = module;
        this.contentRepository = contentRepository;
    }

    @Override
    public ContentUseCase get() {
        return f.h.q.l(new ContentUseCase(contentRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
