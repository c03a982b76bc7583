/*
 * Edits an existing shipping address or creates a new one. onCreate treats the screen as an edit
 * when an "addressInfo" extra is present: it prefills the form and shows a delete button that
 * first asks for confirmation. The save action validates the form, builds a request from it, and
 * sends either an update or a create through ShippingAddressMananger. The province/city/district
 * choice comes from a location picker through onActivityResult as a dash-separated name and id
 * pair. Each successful request ends in innerBizSuccess, which returns the result to the caller
 * with an operate code and finishes the screen. A shared after-callback listener hides the
 * progress dialog.
 */
package com.beltetor.solo.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

public class ShippingAddressDetailActivity extends CommonActionBar {
    private TuoEditText username;
    private TuoEditText address;
    private TuoEditText contactInfo;
    private SwitchButton isDefault;

    /**
     * True only when the caller passed an existing address. It decides whether the delete button
     * is shown, whether save updates or creates, and whether the form is prefilled.
     */
    private boolean isEdit;
    /**
     * Dash-separated names and ids of the chosen region levels. They are set from the prefilled
     * address or from the picker, and split by assemblyRequest and innerBizSuccess.
     */
    private String selectAddressName;
    private String selectAddressId;

    private Button deleteBtn;

    private TextView addressLocate;

    private UserShippingAddressInfoRequest addressInfoRequest;
    private UserShippingAddressInfoResponse addressInfoResponse;
    private ShippingAddressMananger shippingAddressMananger;

    /**
     * The callbacks are held as fields so each request reuses one instance. The delete callback is
     * created only on the first tap of the delete button.
     */
    private OkHttpRequestCallBack<Long> createCallback;
    private OkHttpRequestCallBack<Boolean> modifyCallback;
    private OkHttpRequestCallBack<Boolean> deleteCallback;

    private CustomAlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_address_detail_aty);

        username = (TuoEditText) findViewById(R.id.et_address_detail_name);
        contactInfo = (TuoEditText) findViewById(R.id.et_address_detail_contact);
        address = (TuoEditText) findViewById(R.id.et_address_detail_address);
        isDefault = (SwitchButton) findViewById(R.id.cb_address_detail_is_default);

        addressInfoResponse = (UserShippingAddressInfoResponse) getIntent().getSerializableExtra("addressInfo");
        // A missing or null extra means create mode.
        isEdit = addressInfoResponse != null;

        // Registered on every callback so the progress dialog shown before a request is hidden
        // once that request finishes.
        final BaseOkHttpCallback.AfterCallbackListener afterCallbackListener = new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        };

        //底部是否显示删除按钮
        if (isEdit) {
            deleteBtn = (Button) findViewById(R.id.btn_address_detail_delete);
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback and the dialog are built on the first tap; later taps show the
                    // same dialog again.
                    if (deleteCallback == null) {
                        deleteCallback = new OkHttpRequestCallBack<Boolean>(ShippingAddressDetailActivity.this) {
                            @Override
                            public void onBizSuccess(Boolean result) {
                                handleDeleteSuccess(result);
                            }

                            public void handleDeleteSuccess(Boolean result) {
                                // The delete response carries only a Boolean, so the reported id
                                // is the existing address id, with operate code 3.
                                innerBizSuccess(addressInfoResponse.getId(), 3);
                            }
                        };

                        deleteDialog = DialogHelper2.showAlertDialogDefaultTitle(ShippingAddressDetailActivity.this, "确定删除收货地址,此操作不可逆", new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                showProgress("", "正在删除...", false);
                                // innerBizSuccess converts addressInfoRequest into the returned
                                // response, so the request must be assembled before deleting, just
                                // as before saving.
                                assemblyRequest();
                                shippingAddressMananger.deleteAddress(ShippingAddressDetailActivity.this, addressInfoRequest, addressInfoResponse.getId(), deleteCallback);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }

                    deleteCallback.addAfterCallbackListener(afterCallbackListener);
                    deleteDialog.show();
                }
            });
        } else {
            // Defaults to true when the extra is absent. When the caller reports that no address
            // exists yet, the new address starts switched to default.
            boolean hasAddedAddress = getIntent().getBooleanExtra("hasAddedAddress", true);
            if (!hasAddedAddress) {
                isDefault.setChecked(true);
            }
        }

        addressLocate = (TextView) findViewById(R.id.tv_address_detail_locate);
        // The picker is started with request code 112, the code onActivityResult checks.
        addressLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开选择位置的页面
                startActivityForResult(IntentUtils.getSelectAddressIntent(ShippingAddressDetailActivity.this,
                        3, 0, null, false), 112);
            }
        });

        shippingAddressMananger = ShippingAddressMananger.getInstance();
        createCallback = new OkHttpRequestCallBack<Long>(this) {
            @Override
            public void onBizSuccess(Long result) {
                handleCreateSuccess(result);
            }

            public void handleCreateSuccess(Long result) {
                // The create response is the new address id, which becomes the id of the returned
                // response, with operate code 1.
                innerBizSuccess(result, 1);
            }
        };
        createCallback.addAfterCallbackListener(afterCallbackListener);
        modifyCallback = new OkHttpRequestCallBack<Boolean>(this) {
            @Override
            public void onBizSuccess(Boolean result) {
                handleModifySuccess(result);
            }

            public void handleModifySuccess(Boolean result) {
                // The update response is only a Boolean, so the existing id is kept, with operate
                // code 2.
                innerBizSuccess(addressInfoResponse.getId(), 2);
            }
        };
        modifyCallback.addAfterCallbackListener(afterCallbackListener);

        setCenterText("新增收货地址");
        setLeftImage(R.drawable.publish_return, null);
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built only after validation passes. In create mode the region
                // text is non-empty only after the picker has set selectAddressId, which
                // assemblyRequest splits.
                if (checkInput()) {
                    assemblyRequest();
                    showProgress("", "正在提交...", false);
                    if (isEdit) {
                        shippingAddressMananger.updateAddress(ShippingAddressDetailActivity.this, addressInfoRequest, addressInfoResponse.getId(), modifyCallback);
                    } else {
                        shippingAddressMananger.createAddress(ShippingAddressDetailActivity.this, addressInfoRequest, createCallback);
                    }
                }
            }
        });

        if (isEdit) {
            // Values are appended into the freshly inflated, empty fields.
            username.append(addressInfoResponse.getName());
            address.append(addressInfoResponse.getAddress());
            contactInfo.append(addressInfoResponse.getContactInfo());
            // isDefault is an Integer: null or any value other than 1 leaves the switch off.
            isDefault.setChecked(addressInfoResponse.getIsDefault() != null && addressInfoResponse.getIsDefault() == 1);
            addressLocate.append(addressInfoResponse.getLocateString());
            selectAddressName = addressInfoResponse.getLocateString();
            selectAddressId = addressInfoResponse.getLocateId();
        }
    }

    /**
     * The checks run in a fixed order: name present, name length measured by getInputLength(2) at
     * most 32, contact present, region chosen, detail present, detail length at most 128. The
     * first failure shows its toast and returns false.
     */
    private boolean checkInput() {
        if (username.getText().length() == 0) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else if (username.getInputLength(2) > 32) {
            Toast.makeText(this, "姓名长度超过限制", Toast.LENGTH_SHORT).show();
            return false;
        } else if (contactInfo.getText().length() == 0) {
            Toast.makeText(this, "请输联系方式", Toast.LENGTH_SHORT).show();
            return false;
        } else if (addressLocate.getText().length() == 0) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
            return false;
        } else if (address.getText().length() == 0) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return false;
        } else if (address.getInputLength(2) > 128) {
            Toast.makeText(this, "详细地址长度超过限制", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * A new request object is built on every call, so it always reflects the current form.
     */
    private void assemblyRequest() {
        addressInfoRequest = new UserShippingAddressInfoRequest();
        addressInfoRequest.setUserId(UserSession.getInstance().getTokenUserId());
        addressInfoRequest.setName(username.getText().toString());
        addressInfoRequest.setContactInfo(contactInfo.getText().toString());
        addressInfoRequest.setAddress(address.getText().toString());

        // The region id is split on "-". For example, "11-1101" gives province 11, city 1101 and a
        // null district. Long.parseLong throws if any part is not numeric.
        String[] areaIds = selectAddressId.split("\\-");
        addressInfoRequest.setProvinceId(Long.parseLong(areaIds[0]));
        addressInfoRequest.setCityId(areaIds.length >= 2 ? Long.parseLong(areaIds[1]) : null);
        addressInfoRequest.setDistrictId(areaIds.length >= 3 ? Long.parseLong(areaIds[2]) : null);

        // The switch state is mapped to 1 or 0.
        addressInfoRequest.setIsDefault(isDefault.isChecked() ? 1 : 0);
    }

    /**
     * 请求成功后的处理
     *
     * @param operate  1标识新增,2表示修改,3表示删除
     */
    private void innerBizSuccess(Long returnId, int operate) {
        // The returned response is rebuilt from the request just sent, not from server data.
        // Region names are split like the ids, so "A-B" gives province A, city B and district
        // null.
        addressInfoResponse = addressInfoRequest.toResponse();

        String[] area = selectAddressName.split("\\-");
        addressInfoResponse.setProvinceName(area[0]);
        addressInfoResponse.setCityName(area.length >= 2 ? area[1] : null);
        addressInfoResponse.setDistrictName(area.length >= 3 ? area[2] : null);
        // This is the new id after a create, or the existing id after a modify or delete.
        addressInfoResponse.setId(returnId);

        Intent intent = new Intent();
        intent.putExtra("addressInfo", addressInfoResponse);
        intent.putExtra("operate", operate);
        // The result must be set before finish() so the caller receives the address and the
        // operate code.
        setResult(RESULT_OK, intent);

        switch (operate) {
            case 1:
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous region selection.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 112) {
            selectAddressName = data.getStringExtra("selectAddressName");
            addressLocate.setText(selectAddressName);
            selectAddressId = data.getStringExtra("selectAddressId");
        }
    }
}
