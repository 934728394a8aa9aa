package o2;

/** Stand-in for an R8-merged interface of ResourceCodec (a flag supplier; origin unknown). */
public interface g_2 {
    Object a();
}
