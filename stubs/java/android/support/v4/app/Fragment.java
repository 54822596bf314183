package android.support.v4.app;

/** Stand-in for the support library's Fragment: empty, present only so that Glide 3.7.0 loads. */
public class Fragment {
}
