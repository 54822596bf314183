package galaxy.videocompress;

public class BaseActivity extends android.support.v7.a.u {
}
