/*
 * Per-service component whose builder requires a non-null service and keeps the singleton
 * component to reach app-wide bindings.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.Preconditions;

/**
 * The service component: one per Hilt service, built by Hilt's ServiceComponentManager through the
 * singleton component. CheckIfUnredeemedJob's order repository is its one injected field.
 */
public final class ServiceCImpl extends ServiceBase implements ServiceComponent {
	public final AppComponent singletonC;
	public final Service service;

	public ServiceCImpl(AppComponent singletonC, Service service) {
		this.singletonC = singletonC;
		this.service = service;
	}

	/**
	 * Each call asks AppComponent.defaultOrderRepo, which is not cached, for the job's order
	 * repository.
	 */
	public void injectCheckIfUnredeemedJob(com.app.tgtg.tasks.CheckIfUnredeemedJob job) {
		job.orderRepository = AppComponent.defaultOrderRepo(singletonC);
	}

	public static final class Builder implements ServiceComponentBuilder {
		private final AppComponent singletonC;
		private Service service;

		public Builder(AppComponent singletonC) {
			this.singletonC = singletonC;
		}

		@Override
		public Builder service(Service service) {
			this.service = Preconditions.checkNotNull(service);
			return this;
		}

		@Override
		public ServiceComponent build() {
			// Throws NullPointerException with this message if service() was never called.
			Preconditions.checkNotNull(service, "service not set");
			return new ServiceCImpl(singletonC, service);
		}
	}
}
