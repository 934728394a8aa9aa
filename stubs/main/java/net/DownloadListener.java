// Stand-in for the HTTP library's download progress listener (the library is not served).
package net;

public interface DownloadListener extends app.api.Callback<Float> {
}
