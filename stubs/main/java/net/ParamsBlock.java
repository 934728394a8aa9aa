// Stand-in for the HTTP library's parameter block (the library is not served).
package net;

import java.util.Map;

public interface ParamsBlock {
    void invoke(Map<String, Object> params);
}
