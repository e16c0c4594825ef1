/*
 * Injected singleton that pairs the backend API client with the local content store.
 */
package app.data.remote

import app.api.BackendApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentRepository @Inject constructor(val ngClient: BackendApi, val dataStore: app.data.ContentRepository) {
}
