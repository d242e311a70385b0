<a href="mailto:${parameters.address}">${parameters.address}</a>
