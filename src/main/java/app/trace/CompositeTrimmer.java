/*
 * Shortens stack traces longer than 1024 frames. The configured trimmers are tried in order. If
 * none brings the trace down to 1024 frames or fewer, a BoundedTrimmer(1024, 1) cuts the last
 * result.
 */
package app.trace;

import trimming.BoundedTrimmer;

final public class CompositeTrimmer implements TraceTrimmer {
    public final TraceTrimmer[]traceTrimmers;

    public final BoundedTrimmer fallbackTrimmer;

    public CompositeTrimmer(TraceTrimmer... traceTrimmers){
        super();

        this.traceTrimmers=traceTrimmers;
        this.fallbackTrimmer=new BoundedTrimmer(1024,1);
    }

    @Override
    final public StackTraceElement[]trim(StackTraceElement[]stackTrace){
        // A trace of 1024 frames or fewer comes back unchanged, as the same array.
        if(stackTrace.length<=1024){return stackTrace;}

        StackTraceElement[]trimmed = stackTrace;

        // each trimmer is tried on the original trace until one gets it short enough
        for(TraceTrimmer traceTrimmer : traceTrimmers){
            if(trimmed.length<=1024){break;}

            trimmed=traceTrimmer.trim(stackTrace);
        }
        if(trimmed.length>1024){trimmed=fallbackTrimmer.trim(trimmed);}

        return trimmed;
    }
}
