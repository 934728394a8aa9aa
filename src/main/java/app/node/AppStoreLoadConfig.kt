package app.node

class AppStoreLoadConfig {
    /**
     * Each call fetches the settings again; no result is cached here.
     */
    suspend fun invoke() = AppSettings.instance.fetchSettings()
}
