/*
 * Shows six login-option buttons and turns each click into a fixed integer index passed to
 * loginTypeListener, leaving the owner of that IndexCallback to act on the choice. It holds no
 * other state and sends no requests itself.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.share.IndexCallback;

public final class LoginMethodFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Receives the index for each click; while it is null, clicks are ignored.
     */
    public IndexCallback loginTypeListener;
    /**
     * Every button here is annotated with needClick and has a matching case in onClick, so a new
     * option needs both the field and a case.
     */
    @ViewInject(id = R.id.ll_login_to_fb, needClick = true)
    private TextView ll_login_to_fb;
    @ViewInject(id = R.id.ll_login_to_google, needClick = true)
    private TextView ll_login_to_google;
    @ViewInject(id = R.id.ll_login_to_line, needClick = true)
    private TextView ll_login_to_line;
    @ViewInject(id = R.id.ll_login_to_twitter, needClick = true)
    private TextView ll_login_to_twitter;
    @ViewInject(id = R.id.ll_login_to_email, needClick = true)
    private TextView ll_login_to_email;
    @ViewInject(id = R.id.ll_login_to_zhanghu, needClick = true)
    private TextView ll_login_to_zhanghu;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is attached by the fragment machinery, not
        // here.
        View inflate = inflater.inflate(R.layout.fragment_login_method, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_login_to_fb:
                if (loginTypeListener != null) {
                    loginTypeListener.onIndexChanged(1);
                }
                break;
            case R.id.ll_login_to_google:
                if (loginTypeListener != null) {
                    loginTypeListener.onIndexChanged(5);
                }
                break;
            case R.id.ll_login_to_line:
                if (loginTypeListener != null) {
                    loginTypeListener.onIndexChanged(2);
                }
                break;
            case R.id.ll_login_to_twitter:
                if (loginTypeListener != null) {
                    loginTypeListener.onIndexChanged(3);
                }
                break;
            case R.id.ll_login_to_email:
                if (loginTypeListener != null) {
                    // The email and zhanghu options use 22 and 23, well apart from the small
                    // indexes used for the other options.
                    loginTypeListener.onIndexChanged(22);
                }
                break;
            case R.id.ll_login_to_zhanghu:
                if (loginTypeListener != null) {
                    loginTypeListener.onIndexChanged(23);
                }
                break;
        }
    }
}
