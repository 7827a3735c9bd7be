/*
 * Holds an update notification for protocol 26004 until a listener exists. notifyUpdate calls the
 * listener directly, or sets pending when none is registered. Registering a listener then delivers
 * that pending notification once.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.io.packet.PacketBuffer;

/**
 * 延迟更新协议
 */
public class DeferredUpdateProtocol extends BaseProtocol {
    public boolean pending = false;

    /**
     * 构造函数
     */
    public DeferredUpdateProtocol() {
        protID = 26004;
    }

    /**
     * 通知更新
     */
    @Override
    public void notifyUpdate() {
        if (protUpdateCallBack != null) {
            protUpdateCallBack.onResult(this);
        } else {
            // Several notifications that arrive before registration collapse into this single
            // flag.
            pending = true;
        }
    }

    /**
     * 设置协议需要进行的回调
     * @param listener 回调对象
     */
    @Override
    public void setProtUpdateCallBack(ProtocolListener listener) {
        this.protUpdateCallBack = listener;
        if (pending) {
            pending = false;
            notifyUpdate();
        }
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
        
    }
}
