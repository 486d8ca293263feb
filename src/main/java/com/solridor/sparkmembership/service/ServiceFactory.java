/*
 * Lazily builds this app's request interface and gives the base factory this app's protocol.
 * getService creates the interface on first use and returns that same instance afterwards.
 */
package com.solridor.sparkmembership.service;

import com.solridor.sparkmembership.service.interfaces.Service;

public class ServiceFactory extends com.solridor.android.service.ServiceFactory {

    private Service service;


    public Service getService() {
        if(this.service == null)
            loadUserService();

        return service;
    }

    @Override
    public com.solridor.android.service.ServiceProtocol getServiceProtocol() {
        return new ServiceProtocol();
    }

    /**
     * Replaces any cached instance, so calling it again forces a fresh interface.
     */
    public void loadUserService() {
        service =  loadService(Service.class);
    }
}
