/*
 * Bound service that reports this process's foreground state to a client over Messenger IPC. On
 * bind or rebind it creates a fresh ProcessIpcModel, registers itself as its listener and
 * initializes IpcContextManager. The client then sends its reply Messenger and an initialize
 * request, which IncomingHandler handles on the main looper. After that each foreground change
 * goes out as MSG_FOREGROUND_STATUS_RESPONSE with arg1 set to 1 or 0. Unbind, destroy or a failed
 * send release the model, the reply Messenger and the IPC context.
 */
package com.ad.core.multiprocess.ipc

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.annotation.VisibleForTesting
import com.ad.core.multiprocess.ProcessIpcModelInterface
import com.ad.core.multiprocess.internal.ProcessIpcModel
import com.ad.core.utils.common.extension.stackTraceString
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.ipc.IpcContextManager
import com.obleno.obfuscated.processipc.ProcessIpcMessageType
import java.lang.ref.WeakReference

class ProcessIpcService : Service(), ProcessIpcModelInterface.Listener {
    /**
     * Holds the service weakly, so a message arriving after the service is gone is only logged;
     * unknown message types go to the base Handler.
     */
    @VisibleForTesting
    class IncomingHandler(processIpcService: ProcessIpcService) : Handler(Looper.getMainLooper()) {
        val serviceRef : WeakReference<ProcessIpcService> = WeakReference(processIpcService)

        override fun handleMessage(msg: Message) {
            DefaultLogger.d("ProcessIpcService",
                "ServiceIncomingHandler:handleMessage: " +
                        "receiving msg what = ${msg.what} - ${ProcessIpcMessageType.toProcessIpcMessageTypeEnum(msg.what)}, " +
                        "arg1 = ${msg.arg1}, arg2 = ${msg.arg2}, " +
                        "data = ${msg.data}, replyTo = ${msg.replyTo}")

            val processIpcService = serviceRef.get()
            when (msg.what) {
                ProcessIpcMessageType.MSG_SEND_CLIENT_MESSENGER.rawValue -> {
                    // replyTo may be null, in which case later updates are not sent.
                    processIpcService?.outgoingMessenger = msg.replyTo
                }
                ProcessIpcMessageType.MSG_INITIALIZE_REQUEST.rawValue -> {
                    // Does nothing before onBind or onRebind has created the model. The client
                    // messenger should arrive first, because an already started process fires
                    // ON_START during initialize, and with no outgoing messenger that first update
                    // is dropped.
                    processIpcService?.processIpcModel?.initialize()
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    @VisibleForTesting
    internal var incomingMessenger : Messenger = Messenger(IncomingHandler(this))
    @VisibleForTesting
    internal var outgoingMessenger : Messenger? = null
    @VisibleForTesting
    internal var processIpcModel : ProcessIpcModel? = null

    /**
     * Can run more than once; after the first call the model is null and the model steps do
     * nothing.
     */
    fun releaseResources() {
        processIpcModel?.cleanup()
        processIpcModel = null
        outgoingMessenger = null
        IpcContextManager.cleanup()
    }

    override fun onBind(intent: Intent) : IBinder {
        processIpcModel = ProcessIpcModel()
        processIpcModel?.addListener(this@ProcessIpcService)
        IpcContextManager.initialize(applicationContext)
        return incomingMessenger.binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onRebind(intent: Intent) {
        processIpcModel = ProcessIpcModel()
        processIpcModel?.addListener(this@ProcessIpcService)
        IpcContextManager.initialize(applicationContext)
    }

    /**
     * Returning true makes the system call onRebind for a later bind, which is why onRebind
     * repeats the setup that releaseResources undid.
     */
    override fun onUnbind(intent: Intent) : Boolean {
        releaseResources()
        return true
    }

    override fun onUpdateProcessState(newForegroundState: Boolean) {
        sendMessageToClient(
                ProcessIpcMessageType.MSG_FOREGROUND_STATUS_RESPONSE,
                if (newForegroundState) 1 else 0,
                null)
    }

    @VisibleForTesting
    internal fun sendMessageToClient(msgType: ProcessIpcMessageType, argInt: Int, bundle: Bundle?) {
        DefaultLogger.d("ProcessIpcService",
                "sendMessageToClient: sending msgType = ${msgType}, argInt = $argInt, bundle = $bundle")
        try {
            // No target handler is set, since the Messenger delivers it; arg2 is always 0.
            val message = Message.obtain(null, msgType.rawValue, argInt, 0)
            if (bundle != null) {
                message.data = bundle
            }
            // With no client messenger yet, the message is silently skipped.
            this.outgoingMessenger?.send(message)
        } catch (e: RemoteException) {
            DefaultLogger.e("ProcessIpcService",
                    "sendMessageToClient: RemoteException while sending message to view: ${e.stackTraceString()}")
            // A RemoteException means the client side cannot be reached, so the model is torn down
            // and no more updates are attempted.
            releaseResources()
            e.printStackTrace()
        }
    }
}
