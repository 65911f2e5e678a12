/*
 * Callback for a named server event carrying arbitrary data.
 */
package webapp.framework.web.mvc;

// 服务端事件监听

public interface ServerEventInterface {
	public void onServerEvent( String eventName, Object eventData);	
}
