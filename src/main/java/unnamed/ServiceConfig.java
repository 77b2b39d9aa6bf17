package unnamed;

/** The name SplashActivity uses to store the chosen base URL; {@link ServerUrls} does the work. */
public class ServiceConfig extends ServerUrls {
}
