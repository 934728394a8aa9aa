package app.storage

import settings.LanguageSettings
import java.io.File

/**
 * Where shared files are rendered: the app's cache dir, which `@xml/file_paths` exposes through
 * the FileProvider (`cache-path`).
 */
object CacheDirHolder {
    /**
     * Resolved on first use, once the application is set; later reads reuse the same File.
     */
    @JvmField
    val dir: Lazy<File> = lazy { LanguageSettings.application.cacheDir }
}
