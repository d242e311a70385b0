${parameters.index}
