/*
 * Row holder for user lists that shows the name, the contact type text and a circular photo loaded
 * with Glide. A placeholder image is used while loading and on failure. The stored controller
 * supplies the base activity that each image request is bound to.
 */
package com.solridor.sparkmembership.viewholder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.UserEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserListViewHolder extends BaseViewHolder<UserEntity> {
    CircleImageView userImageView;
    TextView userNameView;
    TextView memberStatusView;

    Controller controller;

    public UserListViewHolder(Controller controller, View view) {
        super(view);
        this.controller = controller;
        userImageView = view.findViewById(R.id.userImage);
        userNameView = view.findViewById(R.id.userName);
        memberStatusView = view.findViewById(R.id.memberStatus);
    }

    @Override
    public void bind(UserEntity data) {
        userNameView.setText(data.getName());
        memberStatusView.setText(data.getContactType());

        // A fresh RequestOptions is built on every bind, so each row's request gets its own
        // placeholder and error settings.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_user_placeholder);
        options.error(R.drawable.ic_user_placeholder);

        Glide.with(controller.getBaseActivity()).load(data.getImage()).apply(options).into(userImageView);
    }
}
