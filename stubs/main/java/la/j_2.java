package la;

import java.util.List;

/** Stand-in for an R8-merged interface of ResourceCodec: two no-op URL hooks (origin unknown). */
public interface j_2 {
    void b(p_2 url);

    void e(p_2 url, List list);
}
