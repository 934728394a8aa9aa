package x3;

/** Stand-in for the type of the argument of z3.m_2.i; the code does not show what it is. */
public class h_2 {
}
