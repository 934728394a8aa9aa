// Stand-in for the HTTP library's upload progress listener (the library is not served).
package net;

public interface UploadListener extends app.api.Callback<Float> {
}
